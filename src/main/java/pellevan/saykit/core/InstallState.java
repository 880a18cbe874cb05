package pellevan.saykit.core;

/**
 * What AppServiceLocator.getInstallState(), SdkEnvironment.getInstallState() return; no file reads
 * a member of it.
 */
public interface InstallState {
}
