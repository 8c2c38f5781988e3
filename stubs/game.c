/* Stand-in for the native game library "game": prints, through Java, which result the game was told. */
#include <jni.h>

static void say(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_zalvaVia_demo_zalvaVia_buySmSuccess(JNIEnv *env, jclass cls) {
	say(env, "game: buySmSuccess");
}

JNIEXPORT void JNICALL Java_com_zalvaVia_demo_zalvaVia_buySmFail(JNIEnv *env, jclass cls) {
	say(env, "game: buySmFail");
}
