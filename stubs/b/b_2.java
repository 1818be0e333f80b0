package b;

/** Stand-in for ActivityResultCallback: a(result) receives an a_2. */
public interface b_2 {
    void a(Object result);
}
