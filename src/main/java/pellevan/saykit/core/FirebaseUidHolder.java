package pellevan.saykit.core;

/**
 * What AppServices2.getFirebaseUidHolder() returns; no file reads a member of it.
 */
public interface FirebaseUidHolder {
}
