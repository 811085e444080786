/*
 * Checks at run time that an object can be used as a Kotlin function of a given arity. a(obj,
 * arity) returns obj unchanged when it is null or a kotlin.Function whose arity matches; otherwise
 * it calls b, which throws a ClassCastException naming the object's class and the target FunctionN
 * type. The arity comes from FunctionBase.getArity() when available, else from the first of
 * Function0 to Function22 the object implements, else -1.
 */
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

public class s_2 {

    public static Object a(Object obj, int arity) {
        // Null passes the check, as a plain Java cast of null would.
        if (obj == null) {
            return obj;
        }

        if (!(obj instanceof kotlin.Function)) {
            b(obj, "kotlin.jvm.functions.Function" + arity);
            // b always throws, so this throw is never reached.
            throw null;
        }

        int functionArity;
        // FunctionBase is tested first, so its getArity() result takes precedence over any fixed-arity type
        // the object also implements.
        if (obj instanceof FunctionBase) {
            functionArity = ((FunctionBase) obj).getArity();
        } else if (obj instanceof kotlin.jvm.functions.Function0) {
            functionArity = 0;
        } else if (obj instanceof kotlin.jvm.functions.Function1) {
            functionArity = 1;
        } else if (obj instanceof kotlin.jvm.functions.Function2) {
            functionArity = 2;
        } else if (obj instanceof kotlin.jvm.functions.Function3) {
            functionArity = 3;
        } else if (obj instanceof kotlin.jvm.functions.Function4) {
            functionArity = 4;
        } else if (obj instanceof kotlin.jvm.functions.Function5) {
            functionArity = 5;
        } else if (obj instanceof kotlin.jvm.functions.Function6) {
            functionArity = 6;
        } else if (obj instanceof Function7) {
            functionArity = 7;
        } else if (obj instanceof Function8) {
            functionArity = 8;
        } else if (obj instanceof Function9) {
            functionArity = 9;
        } else if (obj instanceof kotlin.jvm.functions.Function10) {
            functionArity = 10;
        } else if (obj instanceof kotlin.jvm.functions.Function11) {
            functionArity = 11;
        } else if (obj instanceof kotlin.jvm.functions.Function12) {
            functionArity = 12;
        } else if (obj instanceof kotlin.jvm.functions.Function13) {
            functionArity = 13;
        } else if (obj instanceof kotlin.jvm.functions.Function14) {
            functionArity = 14;
        } else if (obj instanceof kotlin.jvm.functions.Function15) {
            functionArity = 15;
        } else if (obj instanceof kotlin.jvm.functions.Function16) {
            functionArity = 16;
        } else if (obj instanceof kotlin.jvm.functions.Function17) {
            functionArity = 17;
        } else if (obj instanceof kotlin.jvm.functions.Function18) {
            functionArity = 18;
        } else if (obj instanceof kotlin.jvm.functions.Function19) {
            functionArity = 19;
        } else if (obj instanceof kotlin.jvm.functions.Function20) {
            functionArity = 20;
        } else if (obj instanceof kotlin.jvm.functions.Function21) {
            functionArity = 21;
        } else {
            // -1 marks a kotlin.Function with no recognised arity, which fails the match for any
            // arity from 0 up.
            functionArity = obj instanceof kotlin.jvm.functions.Function22 ? 22 : -1;
        }

        // Example: a kotlin.jvm.functions.Function1 object (arity 1) checked with arity 2 fails here.
        boolean accepted = functionArity == arity;
        if (!accepted) {
            b(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }

        return obj;
    }

    public static void b(Object obj, String str) {
        // Example: a String checked against arity 2 gives "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2".
        String objClass = obj == null ? "null" : obj.getClass().getName();
        ClassCastException classCastException = new ClassCastException(objClass + " cannot be cast to " + str);
        // Strips this class's stack frames from the exception, so its trace starts at the code
        // that asked for the cast.
        kotlin.jvm.internal.Intrinsics.sanitizeStackTrace(classCastException, s_2.class.getName());
        throw classCastException;
    }
}
