/*
 * Stand-in for the native library libwtf of cn.pelnevik.lib.common.manager.SignManager, whose
 * binary is not part of this code: getFinalDeviceId turns a device id into the app's final
 * 41-character id (32 hex digits of two FNV-1a hashes, '-', 8 hex digits of a third), the same
 * for the same input. Built by the Maven build with gcc (target/native/libwtf.so).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv1a(const char *s, uint64_t seed) {
    uint64_t h = 1469598103934665603ULL ^ seed;
    for (; *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

JNIEXPORT jstring JNICALL
Java_cn_pelnevik_lib_common_manager_SignManager_getFinalDeviceId(JNIEnv *env, jclass clazz, jstring deviceId) {
    const char *id = deviceId ? (*env)->GetStringUTFChars(env, deviceId, NULL) : NULL;
    const char *in = id ? id : "";
    char out[42];
    snprintf(out, sizeof out, "%016llx%016llx-%08x",
             (unsigned long long) fnv1a(in, 0x5bd1e995ULL),
             (unsigned long long) fnv1a(in, 0x27d4eb2fULL),
             (unsigned int) (fnv1a(in, 0x165667b1ULL) & 0xffffffffu));
    if (id) (*env)->ReleaseStringUTFChars(env, deviceId, id);
    return (*env)->NewStringUTF(env, out);
}
