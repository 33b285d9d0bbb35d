package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for Gson, written from this app's calls: to and from JSON, handed on to
 * com.google.gson.Gson. Its Date handling reads ISO-8601 (the servers' form) and the form it
 * writes itself, so saved lists read back.
 */
public class e_2 {
    private final Gson gson = new Gson();

    public String a(Object src) {
        return gson.toJson(src);
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
