package kotlin.jvm.internal;

import vm.u_2;
import vm.v_2;
import vm.w_2;

public class s_2 {

    /**
     * Returns obj unchanged when it is null or when its arity equals arity. Otherwise it throws a
     * ClassCastException naming kotlin.jvm.functions.FunctionN.
     */
    public static Object a(Object obj, int arity) {
        if (obj == null) {
            return obj;
        }

        if (!(obj instanceof kotlin.a)) {
            b(obj, "kotlin.jvm.functions.Function" + arity);
            // Not reached, because b always throws. It only ends the branch so no value is needed.
            throw null;
        }

        int functionArity;
        // o_2 is tested first, so its getArity() result takes precedence over any fixed-arity type
        // the object also implements.
        if (obj instanceof o_2) {
            functionArity = ((o_2) obj).getArity();
        } else if (obj instanceof vm.a) {
            functionArity = 0;
        } else if (obj instanceof vm.l_2) {
            functionArity = 1;
        } else if (obj instanceof vm.p_2) {
            functionArity = 2;
        } else if (obj instanceof vm.q_2) {
            functionArity = 3;
        } else if (obj instanceof vm.r_2) {
            functionArity = 4;
        } else if (obj instanceof vm.s_2) {
            functionArity = 5;
        } else if (obj instanceof vm.t_2) {
            functionArity = 6;
        } else if (obj instanceof u_2) {
            functionArity = 7;
        } else if (obj instanceof v_2) {
            functionArity = 8;
        } else if (obj instanceof w_2) {
            functionArity = 9;
        } else if (obj instanceof vm.b_2) {
            functionArity = 10;
        } else if (obj instanceof vm.c_2) {
            functionArity = 11;
        } else if (obj instanceof vm.d_2) {
            functionArity = 12;
        } else if (obj instanceof vm.e_2) {
            functionArity = 13;
        } else if (obj instanceof vm.f_2) {
            functionArity = 14;
        } else if (obj instanceof vm.g_2) {
            functionArity = 15;
        } else if (obj instanceof vm.h_2) {
            functionArity = 16;
        } else if (obj instanceof vm.i_2) {
            functionArity = 17;
        } else if (obj instanceof vm.j_2) {
            functionArity = 18;
        } else if (obj instanceof vm.k_2) {
            functionArity = 19;
        } else if (obj instanceof vm.m_2) {
            functionArity = 20;
        } else if (obj instanceof vm.n_2) {
            functionArity = 21;
        } else {
            // -1 marks an object that matches none of the known function types.
            functionArity = obj instanceof vm.o_2 ? 22 : -1;
        }

        // Example: a vm.l_2 object (arity 1) checked with arity 2 fails here.
        boolean accepted = functionArity == arity;
        if (!accepted) {
            b(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }

        return obj;
    }

    /**
     * Always throws. For example, an Integer checked against Function2 gives "java.lang.Integer
     * cannot be cast to kotlin.jvm.functions.Function2".
     */
    public static void b(Object obj, String str) {
        String objClass = obj == null ? "null" : obj.getClass().getName();
        ClassCastException classCastException = new ClassCastException(objClass + " cannot be cast to " + str);
        mj.a.j(classCastException, s_2.class.getName());
        throw classCastException;
    }
}
