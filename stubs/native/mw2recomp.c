/*
 * Stand-in for the native engine behind com.mw2.recomp.NativeBridge (libmw2recomp). There is no
 * renderer and no game here: it keeps the state each call gives it and answers from that state.
 * An install copies the source file (a folder is refused) into the target folder (progress from
 * the source's size) and marks the folder installed; commands, pad input, pause, stop, driver
 * choice and LAN joins go to its log (nativeLogTail); stats come from the surface it was given;
 * LAN peers are the names listed in the file that the environment variable MW2_STUB_LAN_PEERS
 * names.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define LOG_CAP 65536
#define MARKER "install.marker"

static char log_buf[LOG_CAP];
static size_t log_len;
static volatile long long done_bytes, total_bytes;
static volatile int cancel_requested;
static int surface_w, surface_h, paused;
static char driver_name[512];

static void logf_(const char *fmt, ...) {
    char line[1024];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(line, sizeof line - 1, fmt, ap);
    va_end(ap);
    if (n < 0) return;
    if (n > (int) sizeof line - 2) n = sizeof line - 2;
    line[n++] = '\n';
    if (log_len + n > LOG_CAP) { /* keep the newer half */
        size_t keep = LOG_CAP / 2;
        memmove(log_buf, log_buf + log_len - keep, keep);
        log_len = keep;
    }
    memcpy(log_buf + log_len, line, n);
    log_len += n;
}

static const char *str(JNIEnv *env, jstring s) { return s ? (*env)->GetStringUTFChars(env, s, NULL) : ""; }
static void rel(JNIEnv *env, jstring s, const char *c) { if (s) (*env)->ReleaseStringUTFChars(env, s, c); }

static int is_dir(const char *path) { struct stat st; return stat(path, &st) == 0 && S_ISDIR(st.st_mode); }

static int mkdirs(const char *path) {
    char tmp[4096];
    snprintf(tmp, sizeof tmp, "%s", path);
    for (char *p = tmp + 1; *p; p++) {
        if (*p == '/') { *p = 0; mkdir(tmp, 0755); *p = '/'; }
    }
    return mkdir(tmp, 0755) == 0 || is_dir(tmp);
}

static int is_installed(const char *dir) {
    char p[4096];
    struct stat st;
    snprintf(p, sizeof p, "%s/%s", dir, MARKER);
    return stat(p, &st) == 0;
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_mw2_recomp_NativeBridge_##name

FN(void, nativeStart)(JNIEnv *env, jobject thiz, jstring game, jstring saves, jstring dir, jstring lib, jobject listener) {
    const char *g = str(env, game), *s = str(env, saves), *d = str(env, dir), *l = str(env, lib);
    logf_("[i] start game=%s saves=%s driver=%s/%s", g, s, d, l);
    rel(env, game, g); rel(env, saves, s); rel(env, dir, d); rel(env, lib, l);
    paused = 0;
    jclass cls = (*env)->GetObjectClass(env, listener);
    jmethodID on_status = (*env)->GetMethodID(env, cls, "onStatus", "(Ljava/lang/String;)V");
    if (on_status) (*env)->CallVoidMethod(env, listener, on_status, (*env)->NewStringUTF(env, "Engine stand-in running"));
}

FN(jstring, nativeInstall)(JNIEnv *env, jobject thiz, jstring source, jstring target) {
    const char *src = str(env, source), *dst = str(env, target);
    char err[512] = "", out_path[4096];
    FILE *in = is_dir(src) ? NULL : fopen(src, "rb"), *out = NULL;
    cancel_requested = 0;
    done_bytes = 0;
    total_bytes = 0;
    if (!in) { snprintf(err, sizeof err, "Cannot open %s", src); goto end; }
    fseek(in, 0, SEEK_END);
    total_bytes = ftell(in);
    fseek(in, 0, SEEK_SET);
    mkdirs(dst);
    const char *base = strrchr(src, '/');
    snprintf(out_path, sizeof out_path, "%s/%s", dst, base ? base + 1 : src);
    out = fopen(out_path, "wb");
    if (!out) { snprintf(err, sizeof err, "Cannot write %s", dst); goto end; }
    char buf[65536];
    size_t n;
    while (!cancel_requested && (n = fread(buf, 1, sizeof buf, in)) > 0) {
        fwrite(buf, 1, n, out);
        done_bytes += n;
    }
    if (cancel_requested) { snprintf(err, sizeof err, "Install cancelled"); goto end; }
    snprintf(out_path, sizeof out_path, "%s/%s", dst, MARKER);
    FILE *m = fopen(out_path, "w");
    if (m) { fprintf(m, "%s\n%lld\n", src, total_bytes); fclose(m); }
    logf_("[i] installed %s into %s (%lld bytes)", src, dst, total_bytes);
end:
    if (in) fclose(in);
    if (out) fclose(out);
    if (err[0]) logf_("[E] install: %s", err);
    rel(env, source, src); rel(env, target, dst);
    return err[0] ? (*env)->NewStringUTF(env, err) : NULL;
}

FN(jstring, nativeInstallProgress)(JNIEnv *env, jobject thiz, jlongArray counts) {
    jlong v[2] = {done_bytes, total_bytes};
    (*env)->SetLongArrayRegion(env, counts, 0, 2, v);
    return (*env)->NewStringUTF(env, "Copying game files");
}

FN(void, nativeCancelInstall)(JNIEnv *env, jobject thiz) { cancel_requested = 1; logf_("[i] install cancel"); }

FN(jstring, nativeApplyTu6)(JNIEnv *env, jobject thiz, jstring pkg, jstring target) {
    const char *p = str(env, pkg), *t = str(env, target);
    char path[4096], err[256] = "";
    if (!is_installed(t)) snprintf(err, sizeof err, "No game installed in %s", t);
    else {
        snprintf(path, sizeof path, "%s/tu6.applied", t);
        FILE *m = fopen(path, "w");
        if (m) { fprintf(m, "%s\n", p); fclose(m); } else snprintf(err, sizeof err, "Cannot write %s", t);
    }
    logf_(err[0] ? "[E] tu6: %s" : "[i] tu6 applied%s", err);
    rel(env, pkg, p); rel(env, target, t);
    return err[0] ? (*env)->NewStringUTF(env, err) : NULL;
}

FN(jboolean, nativeGameInstalled)(JNIEnv *env, jobject thiz, jstring path) {
    const char *p = str(env, path);
    jboolean r = is_installed(p);
    rel(env, path, p);
    return r;
}

FN(void, nativeSelectDriver)(JNIEnv *env, jobject thiz, jstring dir, jstring lib) {
    const char *d = str(env, dir), *l = str(env, lib);
    snprintf(driver_name, sizeof driver_name, "%s", l);
    logf_("[i] driver: %s %s", d[0] ? d : "system", l);
    rel(env, dir, d); rel(env, lib, l);
}

FN(jstring, nativeDriverDescription)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, driver_name[0] ? driver_name : "Stand-in engine: no GPU driver");
}

FN(void, nativeRunConsoleCommand)(JNIEnv *env, jobject thiz, jstring cmd) {
    const char *c = str(env, cmd);
    logf_("[i] console: %s", c);
    rel(env, cmd, c);
}

FN(jstring, nativeLogTail)(JNIEnv *env, jobject thiz) {
    char *copy = malloc(log_len + 1);
    memcpy(copy, log_buf, log_len);
    copy[log_len] = 0;
    jstring s = (*env)->NewStringUTF(env, copy);
    free(copy);
    return s;
}

FN(jstring, nativeRendererInfo)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "Stand-in engine|No renderer|None");
}

FN(void, nativeStats)(JNIEnv *env, jobject thiz, jfloatArray stats) {
    jsize n = (*env)->GetArrayLength(env, stats);
    jfloat v[6] = {0, 0, (float) surface_w, (float) surface_h, 0, 0};
    (*env)->SetFloatArrayRegion(env, stats, 0, n < 6 ? n : 6, v);
}

FN(void, nativeSurfaceChanged)(JNIEnv *env, jobject thiz, jobject surface, jint w, jint h, jint scale) {
    surface_w = w;
    surface_h = h;
    logf_("[i] surface %dx%d scale %d", w, h, scale);
}

FN(void, nativeSurfaceDestroyed)(JNIEnv *env, jobject thiz) { surface_w = surface_h = 0; logf_("[i] surface destroyed"); }
FN(void, nativeSetPaused)(JNIEnv *env, jobject thiz, jboolean p) { paused = p; logf_("[i] paused %d", p); }
FN(void, nativeRequestStop)(JNIEnv *env, jobject thiz) { logf_("[i] stop requested"); }

static int read_peers(char *out, size_t cap) {
    const char *file = getenv("MW2_STUB_LAN_PEERS");
    int count = 0;
    out[0] = 0;
    FILE *f = file ? fopen(file, "r") : NULL;
    if (!f) return 0;
    char line[256];
    size_t len = 0;
    while (fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        if (!line[0] || len + strlen(line) + 2 > cap) continue;
        len += snprintf(out + len, cap - len, "%s%s", count ? "\n" : "", line);
        count++;
    }
    fclose(f);
    return count;
}

FN(jint, nativeLanPeers)(JNIEnv *env, jobject thiz) { char b[4096]; return read_peers(b, sizeof b); }
FN(jstring, nativeLanPeerNames)(JNIEnv *env, jobject thiz) { char b[4096]; read_peers(b, sizeof b); return (*env)->NewStringUTF(env, b); }

FN(void, nativeLanJoinPeer)(JNIEnv *env, jobject thiz, jstring name) {
    const char *n = str(env, name);
    logf_("[i] lan join: %s", n);
    rel(env, name, n);
}

FN(void, nativeInviteFriends)(JNIEnv *env, jobject thiz) { logf_("[i] invite friends"); }

FN(void, nativePadState)(JNIEnv *env, jobject thiz, jint pad, jint buttons, jint lt, jint rt, jfloat lx, jfloat ly, jfloat rx, jfloat ry) {
    logf_("[i] pad %d buttons=0x%04x lt=%d rt=%d left=%.2f,%.2f right=%.2f,%.2f", pad, buttons, lt, rt, lx, ly, rx, ry);
}

FN(void, nativePadConnected)(JNIEnv *env, jobject thiz, jint pad, jboolean c) { logf_("[i] pad %d %s", pad, c ? "connected" : "disconnected"); }
FN(void, nativePadEnabled)(JNIEnv *env, jobject thiz, jboolean e) { logf_("[i] pads %s", e ? "enabled" : "disabled"); }
