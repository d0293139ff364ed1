/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package cn.britenor.android.wruser.entity;

public class Realipay {
}
