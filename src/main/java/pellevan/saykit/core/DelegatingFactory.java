/*
 * Forwards every registry getter to a wrapped ServiceRegistry and adds two lookups that pick a
 * factory by MediationType.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;

public final class DelegatingFactory implements AdFactoryProvider, ServiceRegistry {

    public final ServiceRegistry registry;

    public DelegatingFactory(ServiceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final NameResolver getVideo() {
        return this.registry.getVideo();
    }

    @Override
    public final Factory getBanner() {
        return this.registry.getBanner();
    }

    @Override
    public final Factory getInterstitial() {
        return this.registry.getInterstitial();
    }

    @Override
    public final AdAdapterFactory getRewarded() {
        return this.registry.getRewarded();
    }

    /**
     * Maps by ordinal: 0 gives the interstitial factory, 1 the banner factory, and any other
     * ordinal throws NoWhenBranchMatchedException. Reordering the MediationType constants changes
     * which factory is returned.
     */
    public final Factory factoryFor(MediationType adsType) {
        int ordinal = adsType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return this.registry.getBanner();
            }
            throw new NoWhenBranchMatchedException();
        }
        return this.registry.getInterstitial();
    }

    /**
     * Same ordinal rule: 0 gives the native factory, 1 the mediation factory, and other ordinals
     * throw; a null adsType throws NullPointerException at ordinal().
     */
    public final AdTypeFactory adTypeFactoryFor(MediationType adsType) {
        int ordinal = adsType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return this.registry.getMediation();
            }
            throw new NoWhenBranchMatchedException();
        }
        return this.registry.getNative();
    }

    @Override
    public final AdTypeFactory getNative() {
        return this.registry.getNative();
    }

    @Override
    public final AdAdapterFactory getPrebid() {
        return this.registry.getPrebid();
    }

    @Override
    public final AdTypeFactory getMediation() {
        return this.registry.getMediation();
    }
}
