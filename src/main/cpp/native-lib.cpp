// native-lib: the credentials that WebService sends to the web service (the SOAP header's user
// name and password, and the SYS_ID / SYS_PWD parameters). Each is handed to Utils as Base64 text,
// which WebService decodes before sending.
#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_example_stfapplication_utils_Utils_getUserName(JNIEnv *env, jclass) {
    return env->NewStringUTF("bEE4dXJWT3l2aW5GM2U=");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_example_stfapplication_utils_Utils_getPassword(JNIEnv *env, jclass) {
    return env->NewStringUTF("M3ZnQnFuNnFDblhnakE=");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_example_stfapplication_utils_Utils_getSysId(JNIEnv *env, jclass) {
    return env->NewStringUTF("ZFpFVFVFTGtTdFZ0WVc=");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_example_stfapplication_utils_Utils_getSysPassword(JNIEnv *env, jclass) {
    return env->NewStringUTF("a2VYV3ZWWEVpbFBKMFg=");
}
