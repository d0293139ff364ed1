/*
 * Empty data type for the mobile-reset result; it keeps no fields.
 */
package cn.britenor.android.wruser.entity;

public class ReresetMobile {
}
