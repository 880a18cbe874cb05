/*
 * Answers free RAM in whole megabytes and the system info, both read through the delegate on every
 * call; nothing is cached.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.SystemInfo;

public final class MemoryInfoHolderImpl implements MemoryInfoHolder, SystemInfoProvider {

    public final SystemInfoProvider delegate;

    /**
     * The provider passed in serves as the SystemInfoProvider that everything is read from.
     */
    public MemoryInfoHolderImpl(AdServicesProvider delegate) {
        this.delegate = delegate;
    }

    public final int getFreeRamMb() {
        // Divides by 1048576 (2^20), rounding down: 3,670,016 gives 3.
        return (int) (this.delegate.getSystemInfo().calculateRam().getFree() / 1048576L);
    }

    @Override
    public final SystemInfo getSystemInfo() {
        return this.delegate.getSystemInfo();
    }
}
