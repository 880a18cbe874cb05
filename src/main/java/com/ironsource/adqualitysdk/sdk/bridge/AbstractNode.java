/*
 * Static helpers that read positional script arguments with a type check, and copy off the tail of
 * an argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the objects that scripts call, with the reading of call arguments.
 */
public abstract class AbstractNode {
    /**
     * The argument at the index, as the type; null when the argument is null.
     *
     * @throws IllegalArgumentException when the argument is missing or of another type
     */
    @SuppressWarnings("unchecked")
    public static <T> T getArgument(List<Object> args, int index, Class<? super T> type) {
        // An index at or past the end counts as a missing argument.
        if (args == null || index >= args.size()) {
            throw new IllegalArgumentException("missing argument " + index);
        }
        Object value = args.get(index);
        // A null value passes for any type; an Integer at index 0 where String is asked throws
        // IllegalArgumentException.
        if (value != null && !type.isInstance(value)) {
            throw new IllegalArgumentException("argument " + index + " is " + value.getClass().getName() + ", not " + type.getName());
        }
        return (T) value;
    }

    /**
     * The same as getArgument, under the name some callers use.
     */
    public static <T> T argument(List<Object> args, int index, Class<T> type) {
        return getArgument(args, index, type);
    }

    /**
     * The arguments from the index on; empty when there are none.
     */
    public static List<Object> listFrom(List<Object> args, int index) {
        // Returns a copy, so changes to it leave args alone; with 3 arguments, index 1 gives 2
        // elements, and index 3 or more gives an empty list.
        return index < args.size() ? new ArrayList<>(args.subList(index, args.size())) : new ArrayList<>();
    }
}
