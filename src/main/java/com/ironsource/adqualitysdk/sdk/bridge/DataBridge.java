/*
 * Exposes script-facing operations that take a positional argument list and turn it into calls on
 * the registry held by Singleton. subscribeOne and subscribeAll read a target object and a
 * ChainBuilder, wrap the remaining arguments in a SubscribeOne or SubscribeAll handler, build an
 * ObservableSource from that handler and register it for the object. getFirstResult and
 * collectResults run those subscriptions and unwrap the accessor values. The static builders
 * inspect the list's size and element types to decide which positions hold a Class, an instance,
 * an InjectionTarget and an extra value before calling ServiceRegistry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class DataBridge extends AbstractNode {

    /**
     * Position 0 is the observed object, position 1 the chain, and whatever listFrom returns from
     * index 2 becomes the handler's arguments. When no chain is given, the method returns null
     * without touching the registry.
     */
    public final <T> ValueAccessor<T> subscribeOne(BridgeCallback2 callback, ScriptContext context, List<Object> params) {
        Object obj = argument(params, 0, Object.class);
        ChainBuilder chain = argument(params, 1, ChainBuilder.class);
        List<Object> args = listFrom(params, 2);
        if (chain != null) {
            ObservableSource invocationConfig = chain.build(new SubscribeOne(chain, callback, context, args));
            return Singleton.getInstance().getRegistry().observe(obj, invocationConfig);
        }
        return null;
    }

    /**
     * Returns null both when subscribeOne returns null and when the accessor's value is null, so
     * callers cannot tell the two apart.
     */
    public final Object getFirstResult(BridgeCallback2 callback, ScriptContext context, List<Object> params) {
        ValueAccessor<Object> entry = subscribeOne(callback, context, params);
        if (entry != null) {
            return entry.getValue();
        }
        return null;
    }

    /**
     * Same argument layout as subscribeOne, but the registry's observeAll returns one accessor per
     * match; null comes back when no chain is given.
     */
    public final List<ValueAccessor> subscribeAll(BridgeCallback2 callback, ScriptContext context, List<Object> params) {
        Object obj = argument(params, 0, Object.class);
        ChainBuilder chain = argument(params, 1, ChainBuilder.class);
        List<Object> args = listFrom(params, 2);
        if (chain != null) {
            ObservableSource invocationConfig = chain.build(new SubscribeAll(chain, callback, context, args));
            return Singleton.getInstance().getRegistry().observeAll(obj, invocationConfig);
        }
        return null;
    }

    /**
     * Null accessors are skipped, but null values held by accessors are kept. Position 1 must hold
     * a chain: with none, subscribeAll returns null and the for-each throws NullPointerException.
     */
    public final List<Object> collectResults(BridgeCallback2 callback, ScriptContext context, List<Object> params) {
        List<Object> list = new ArrayList();
        for (ValueAccessor entry : subscribeAll(callback, context, params)) {
            if (entry != null) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /**
     * Pairs the method list at position 0 with the int at position 1 in a
     * ChainBuilder.ReflectiveHandler.
     */
    public static ChainBuilder.ReflectiveHandler createPair(List<Object> params) {
        List methods = argument(params, 0, List.class);
        int intValue = argument(params, 1, Integer.class).intValue();
        return new ChainBuilder.ReflectiveHandler(methods, intValue);
    }

    /**
     * Chooses the layout by list size. Size 2 is [Class or instance, target]. Size 3 is [Class,
     * instance, target], [Class, target, extra] or [instance, target, extra]. Size 4 is [Class,
     * instance, target, extra]. Any other size passes a null class, instance and target. When an
     * instance is given instead of a Class, the class comes from getClass.
     */
    public static Object buildInvocation(List<Object> params) {
        int size = params.size();
        Class cls = null;
        Object holder = null;
        Object extra;
        Object instance;
        InjectionTarget value;
        if (size != 2) {
            if (size != 3) {
                if (size != 4) {
                    extra = null;
                    instance = null;
                    value = null;
                } else {
                    cls = argument(params, 0, Class.class);
                    holder = cls;
                    instance = argument(params, 1, Object.class);
                    value = argument(params, 2, InjectionTarget.class);
                    extra = argument(params, 3, Object.class);
                }
            } else {
                // For example, [String.class, target, extra] takes the inner else branch and
                // yields a null instance, while [String.class, obj, target] yields a null extra.
                if (params.get(0) instanceof Class) {
                    cls = argument(params, 0, Class.class);
                    if (!(params.get(1) instanceof InjectionTarget)) {
                        instance = argument(params, 1, Object.class);
                        value = argument(params, 2, InjectionTarget.class);
                        extra = null;
                    } else {
                        value = argument(params, 1, InjectionTarget.class);
                        extra = argument(params, 2, Object.class);
                        instance = holder;
                    }
                } else {
                    // Unlike the two-element case, this element must be non-null, because getClass
                    // is called on it without a check.
                    holder = argument(params, 0, Object.class);
                    cls = holder.getClass();
                    value = argument(params, 1, InjectionTarget.class);
                    extra = argument(params, 2, Object.class);
                    instance = holder;
                }
                holder = cls;
            }
        } else {
            if (params.get(0) instanceof Class) {
                cls = argument(params, 0, Class.class);
                instance = null;
            } else {
                instance = argument(params, 0, Object.class);
                if (instance != null) {
                    cls = instance.getClass();
                } else {
                    cls = null;
                }
            }
            value = argument(params, 1, InjectionTarget.class);
            extra = null;
            holder = cls;
        }
        // The result of getRegistry is discarded; creation goes through the static
        // ServiceRegistry.create.
        Singleton.getInstance().getRegistry();
        return ServiceRegistry.create(cls, instance, value, extra);
    }

    /**
     * Follows the same rules as buildInvocation but without an extra value. Size 2 is [Class or
     * instance, target]. Size 3 is [Class, instance, target], or [Class, target] or [instance,
     * target] with the third element ignored. Other sizes yield a null class, instance and target.
     * A null instance in the two-element form leaves the class null.
     */
    public static List<Object> buildSubscription(List<Object> params) {
        int size = params.size();
        Class cls = null;
        Object holder = null;
        InjectionTarget value;
        Object instance;
        if (size != 2) {
            if (size != 3) {
                value = null;
                instance = null;
            } else {
                if (params.get(0) instanceof Class) {
                    cls = argument(params, 0, Class.class);
                    if (params.get(1) instanceof InjectionTarget) {
                        value = argument(params, 1, InjectionTarget.class);
                    } else {
                        holder = argument(params, 1, Object.class);
                        value = argument(params, 2, InjectionTarget.class);
                    }
                } else {
                    holder = argument(params, 0, Object.class);
                    cls = holder.getClass();
                    value = argument(params, 1, InjectionTarget.class);
                }
                instance = holder;
                holder = cls;
            }
        } else {
            if (params.get(0) instanceof Class) {
                cls = argument(params, 0, Class.class);
                holder = cls;
                instance = null;
            } else {
                instance = argument(params, 0, Object.class);
                if (instance != null) {
                    cls = instance.getClass();
                    holder = cls;
                }
            }
            value = argument(params, 1, InjectionTarget.class);
        }
        Singleton.getInstance().getRegistry();
        return ServiceRegistry.createBatch(cls, instance, value);
    }

    /**
     * A Class at position 0 calls invokeStatic with the String name at position 1. Otherwise the
     * type at position 1 decides the call: a List or a JSONArray goes to invokeArray, and anything
     * else is read as a String name for invokeName. When position 0 is not a Class, a list shorter
     * than two elements makes params.get throw.
     */
    public static String invokeAsString(List<Object> params) {
        String name;
        JSONArray jsonArr;
        if (!(params.get(0) instanceof Class)) {
            Object obj = argument(params, 0, Object.class);
            if (params.get(1) instanceof List) {
                // new JSONArray(Collection) copies the list's elements, so invokeArray receives
                // the same form for List and JSONArray inputs.
                jsonArr = new JSONArray(argument(params, 1, List.class));
                return Singleton.getInstance().getRegistry().invokeArray(obj, jsonArr);
            } else if (params.get(1) instanceof JSONArray) {
                JSONArray jsonArr2 = argument(params, 1, JSONArray.class);
                return Singleton.getInstance().getRegistry().invokeArray(obj, jsonArr2);
            } else {
                name = argument(params, 1, String.class);
                return Singleton.getInstance().getRegistry().invokeName(obj, name);
            }
        }
        Class cls = argument(params, 0, Class.class);
        name = argument(params, 1, String.class);
        return Singleton.getInstance().getRegistry().invokeStatic(cls, name);
    }

    /**
     * The target object, argument list and int at positions 0, 1 and 2 are forwarded unchanged to
     * the static ServiceRegistry.invoke.
     */
    public static String invokeWithArgs(List<Object> params) {
        Object obj = argument(params, 0, Object.class);
        List argList = argument(params, 1, List.class);
        int intValue = argument(params, 2, Integer.class).intValue();
        Singleton.getInstance().getRegistry();
        return ServiceRegistry.invoke(obj, argList, intValue);
    }
}
