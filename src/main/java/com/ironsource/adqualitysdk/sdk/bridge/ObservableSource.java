/*
 * Holds the settings for one observed source: a primary target, an optional secondary target, a
 * list of names, an index and a shared Options record of thresholds, a result value, an enabled
 * flag and class keys. Builder is the only way to get an instance. Its setters write into a single
 * Options object, and create attaches the targets and records their runtime classes. Callers then
 * run integer values through the inclusive threshold checks, where each passes when value >= the
 * stored threshold. Options defines value equality over every field it holds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ObservableSource {
    /**
     * Set only by Builder.create, and left null when the three-argument create is used.
     */
    private SecondaryTarget secondaryTarget;
    private PrimaryTarget primaryTarget;
    private Options options;

    /**
     * Options is built here so Builder setters can write into it before create runs.
     */
    private ObservableSource() {
        options = new Options();
    }

    public final PrimaryTarget getPrimaryTarget() {
        return primaryTarget;
    }

    public final SecondaryTarget getSecondaryTarget() {
        return secondaryTarget;
    }

    /**
     * Returns the same list reference that was passed to create, not a copy.
     */
    public final List<String> getNames() {
        return options.names;
    }

    public final int getIndex() {
        return options.index;
    }

    /**
     * Like the other checks, this is inclusive. With the default first threshold of -1, a value of
     * 0 passes and -2 fails.
     */
    public final boolean isAboveFirstThreshold(int value) {
        return isAtLeast(value, options.firstThreshold);
    }

    /**
     * Maps a value to resultValue when it reaches the second threshold, otherwise to 0. With the
     * defaults (threshold -1, resultValue -1), 5 gives -1 and -2 gives 0.
     */
    public final int resolveResultValue(int value) {
        return isAtLeast(value, options.secondThreshold) ? options.resultValue : 0;
    }

    public final boolean isAboveThirdThreshold(int value) {
        return isAtLeast(value, options.thirdThreshold);
    }

    /**
     * The fourth, fifth and sixth thresholds default to 2147483647, so these checks fail for every
     * int except 2147483647 until a setter lowers them.
     */
    public final boolean isAboveFourthThreshold(int value) {
        return isAtLeast(value, options.fourthThreshold);
    }

    public final boolean isAboveSixthThreshold(int value) {
        return isAtLeast(value, options.sixthThreshold);
    }

    public final boolean isAboveFifthThreshold(int value) {
        return isAtLeast(value, options.fifthThreshold);
    }

    public final boolean isEnabled() {
        return options.enabled;
    }

    /**
     * Writes into the one Options object this source holds and returns it, so the change shows in
     * that object's later equals and hashCode results.
     */
    public final Options selectParamClass(Class<?> paramClass) {
        options.paramClass = paramClass;
        return options;
    }

    /**
     * A value equal to the threshold passes.
     */
    private static boolean isAtLeast(int value, int threshold) {
        return value >= threshold;
    }

    /**
     * The mutable record behind one ObservableSource. Every field below takes part in equals and
     * hashCode, so changing any of them changes that record's equality and hash.
     */
    static final class Options {
        /**
         * Thresholds start at -1 (almost any value passes) and resultValue starts at -1.
         */
        private int firstThreshold = -1;
        private int secondThreshold = -1;
        private int resultValue = -1;
        private int thirdThreshold = -1;
        private int fifthThreshold = 2147483647;
        private int fourthThreshold = 2147483647;
        private int sixthThreshold = 2147483647;
        private boolean enabled = true;
        private List<String> names;
        private int index;
        /**
         * Set through Builder.setPayload. The only reads in this file are in equals and hashCode.
         */
        private Object payload;
        /**
         * paramClass comes from selectParamClass. receiverClass and secondClass are filled by
         * Builder.create from the targets' runtime classes.
         */
        private Class<?> paramClass;
        private Class<?> receiverClass;
        private Class<?> secondClass;

        @Override
        public final boolean equals(Object other) {
            // Only an object of exactly the same runtime class can be equal. The primitive fields
            // are compared first, then the class keys, the names list and the payload, each
            // null-safe: two nulls match and a null never matches a non-null.
            if (this == other) {
                return true;
            } else if (other != null && this.getClass() == other.getClass()) {
                Options that = (Options) other;
                if (this.index != that.index) {
                    return false;
                } else if (this.firstThreshold != that.firstThreshold) {
                    return false;
                } else if (this.secondThreshold != that.secondThreshold) {
                    return false;
                } else if (this.resultValue != that.resultValue) {
                    return false;
                } else if (this.thirdThreshold != that.thirdThreshold) {
                    return false;
                } else if (this.fifthThreshold != that.fifthThreshold) {
                    return false;
                } else if (this.fourthThreshold != that.fourthThreshold) {
                    return false;
                } else if (this.sixthThreshold != that.sixthThreshold) {
                    return false;
                } else if (this.enabled != that.enabled) {
                    return false;
                } else {
                    Class<?> type = this.paramClass;
                    if (type != null ? !type.equals(that.paramClass) : that.paramClass != null) {
                        return false;
                    } else {
                        type = this.receiverClass;
                        if (type != null ? !type.equals(that.receiverClass) : that.receiverClass != null) {
                            return false;
                        } else {
                            type = this.secondClass;
                            if (type != null ? !type.equals(that.secondClass) : that.secondClass != null) {
                                return false;
                            } else {
                                List<String> list = this.names;
                                if (list != null ? !list.equals(that.names) : that.names != null) {
                                    return false;
                                } else {
                                    Object value = this.payload;
                                    if (value != null) {
                                        return value.equals(that.payload);
                                    } else {
                                        return that.payload != null ? false : true;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Folds fields with the usual multiply-by-31 scheme in a fixed order: paramClass,
            // receiverClass, secondClass, names, index, the thresholds, enabled, payload. A null
            // reference contributes 0, and enabled contributes 1 or 0, so equal records from
            // equals always hash alike.
            Class type = this.paramClass;
            int hashCode = (type != null ? type.hashCode() : 0) * 31;
            type = this.receiverClass;
            hashCode = (hashCode + (type != null ? type.hashCode() : 0)) * 31;
            type = this.secondClass;
            hashCode = (hashCode + (type != null ? type.hashCode() : 0)) * 31;
            List list = this.names;
            hashCode = ((((((((((hashCode + (list != null ? list.hashCode() : 0)) * 31 + this.index) * 31 + this.firstThreshold) * 31 + this.secondThreshold) * 31 + this.resultValue) * 31 + this.thirdThreshold) * 31 + this.fifthThreshold) * 31 + this.fourthThreshold) * 31 + this.sixthThreshold) * 31 + (this.enabled ? 1 : 0)) * 31;
            Object value = this.payload;
            return hashCode + (value != null ? value.hashCode() : 0);
        }
    }

    public static final class Builder {
        /**
         * Each builder owns one instance. Setters mutate it in place, and every create call
         * returns that same object, so a second create overwrites the first result's targets,
         * names and index.
         */
        private ObservableSource config = new ObservableSource();

        public final Builder setFirstThreshold(int value) {
            config.options.firstThreshold = value;
            return this;
        }

        public final Builder setSecondThreshold(int value) {
            config.options.secondThreshold = value;
            return this;
        }

        public final Builder setResultValue(int value) {
            config.options.resultValue = value;
            return this;
        }

        public final Builder setThirdThreshold(int value) {
            config.options.thirdThreshold = value;
            return this;
        }

        public final Builder setFourthThreshold(int value) {
            config.options.fourthThreshold = value;
            return this;
        }

        public final Builder setFifthThreshold(int value) {
            config.options.fifthThreshold = value;
            return this;
        }

        public final Builder setSixthThreshold(int value) {
            config.options.sixthThreshold = value;
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            config.options.enabled = enabled;
            return this;
        }

        public final Builder setPayload(Object payload) {
            config.options.payload = payload;
            return this;
        }

        /**
         * Passing null as the secondary target leaves secondClass null.
         */
        public final ObservableSource create(PrimaryTarget primaryTarget, List<String> names, int index) {
            return create(primaryTarget, null, names, index);
        }

        public final ObservableSource create(PrimaryTarget primaryTarget, SecondaryTarget secondaryTarget, List<String> names, int index) {
            config.primaryTarget = primaryTarget;
            config.secondaryTarget = secondaryTarget;
            config.options.names = names;
            config.options.index = index;
            // getClass needs a non-null primaryTarget. A null one throws NullPointerException
            // after the targets, names and index have already been written into the shared
            // instance.
            config.options.receiverClass = primaryTarget.getClass();
            config.options.secondClass = secondaryTarget != null ? secondaryTarget.getClass() : null;
            return config;
        }

        /**
         * true stores -1, so any value >= -1 passes (for example 0). false stores 2147483647, so
         * only 2147483647 passes. The other Limited setters follow the same rule for their own
         * threshold.
         */
        public final Builder setFirstThresholdLimited(boolean limited) {
            config.options.firstThreshold = limited ? -1 : 2147483647;
            return this;
        }

        public final Builder setSecondThresholdLimited(boolean limited) {
            config.options.secondThreshold = limited ? -1 : 2147483647;
            return this;
        }

        public final Builder setThirdThresholdLimited(boolean limited) {
            config.options.thirdThreshold = limited ? -1 : 2147483647;
            return this;
        }

        public final Builder setFourthThresholdLimited(boolean limited) {
            config.options.fourthThreshold = limited ? -1 : 2147483647;
            return this;
        }

        public final Builder setFifthThresholdLimited(boolean limited) {
            config.options.fifthThreshold = limited ? -1 : 2147483647;
            return this;
        }

        public final Builder setSixthThresholdLimited(boolean limited) {
            config.options.sixthThreshold = limited ? -1 : 2147483647;
            return this;
        }
    }
}
