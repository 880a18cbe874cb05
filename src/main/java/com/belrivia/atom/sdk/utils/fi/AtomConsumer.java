/*
 * One-method interface taking a single value, so result callbacks can be written as lambdas.
 */
package com.belrivia.atom.sdk.utils.fi;

/**
 * Takes one value and returns nothing; used for callbacks that hand back a result.
 */
@FunctionalInterface
public interface AtomConsumer<T> {
    void accept(T value);
}
