// Stand-in for Google Play services' Api: a plain marker class.
package com.google.android.gms.common.api;

public class Api {
}
