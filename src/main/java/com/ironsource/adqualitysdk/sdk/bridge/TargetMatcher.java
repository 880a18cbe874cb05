/*
 * Filters found values for a chain with up to three optional class checks, all of which must pass.
 * The field's declared type must be a subtype of targetClass, its declaring class a subtype of
 * parentClass, and its current value an instance of containerClass. Instances are immutable and
 * made through Builder; the section appears only in toString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Which found values a chain wants: the field's declared type, the class that declares the field,
 * and the class of the value the field holds now; a class left unset matches all. The chain's
 * configuration section goes along for the log.
 */
final class TargetMatcher {
    private final Class<?> targetClass;
    private final Class<?> parentClass;
    private final Class<?> containerClass;
    private final ConfigSection section;

    private TargetMatcher(Builder builder) {
        this.targetClass = builder.targetClass;
        this.parentClass = builder.parentClass;
        this.containerClass = builder.containerClass;
        this.section = builder.section;
    }

    @Override
    public String toString() {
        return "TargetMatcher{" + targetClass + ", " + parentClass + ", " + containerClass + ", " + section + "}";
    }

    boolean matches(ValueAccessor accessor) {
        // isAssignableFrom accepts subtypes, so targetClass Object matches any reference field.
        // For a primitive field type such as int, only int itself matches, not Integer or Object.
        if (targetClass != null && !targetClass.isAssignableFrom(accessor.getField().getType())) {
            return false;
        }
        // The declaring class may be a superclass of the searched object when inherited fields are
        // scanned.
        if (parentClass != null && !parentClass.isAssignableFrom(accessor.getField().getDeclaringClass())) {
            return false;
        }
        // The value is read only when this check is set. A null value never matches, since
        // isInstance of null is false.
        if (containerClass != null) {
            Object value = accessor.getValue();
            return value != null && containerClass.isInstance(value);
        }
        return true;
    }

    /**
     * Each setter returns the builder for chaining, and an unset class stays null and is skipped
     * by matches. build copies the current values, so the builder can be reused.
     */
    static final class Builder {
        private Class<?> targetClass;
        private Class<?> parentClass;
        private Class<?> containerClass;
        private ConfigSection section;

        Builder setTargetClass(Class<?> type) {
            targetClass = type;
            return this;
        }

        Builder setParentClass(Class<?> type) {
            parentClass = type;
            return this;
        }

        Builder setContainerClass(Class<?> type) {
            containerClass = type;
            return this;
        }

        Builder setSection(ConfigSection configSection) {
            section = configSection;
            return this;
        }

        TargetMatcher build() {
            return new TargetMatcher(this);
        }
    }
}
