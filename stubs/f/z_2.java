package f;

/** Stand-in for an object whose g() the download receiver's default kind calls. Shape only. */
public interface z_2 {
    void g();
}
