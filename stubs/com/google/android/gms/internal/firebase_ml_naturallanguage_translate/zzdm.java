// Stand-in for a dependency of the Firebase ML translate library's translator (its artifacts are on
// no registry reached here): a type the app's merged component factory (ColorConverter) reads from
// the component container; it holds nothing.
package com.google.android.gms.internal.firebase_ml_naturallanguage_translate;

public class zzdm {
}
