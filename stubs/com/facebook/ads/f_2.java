package com.facebook.ads;

/** Stand-in for Audience Network's AdSize under its shrunk name ({@code f_2.c}). */
public class f_2 extends AdSize {
}
