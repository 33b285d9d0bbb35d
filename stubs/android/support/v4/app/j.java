package android.support.v4.app;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, written from this app's calls. It sits on the
 * framework's fragment, so the real names the app uses keep working. It is the framework's
 * DialogFragment, which acts as a plain fragment when added into a container view, so that the
 * bottom sheets (design.widget.d_2) are fragments of this type too. Each lifecycle step the
 * framework runs calls the step's shrunk name, so an override under either name runs; the shrunk
 * accessors hand on to the real ones.
 */
public class j extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView: no view unless overridden. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    /** onActivityCreated. */
    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        f();
    }

    /** onStart. */
    public void f() {
    }

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    /** onResume. */
    public void x() {
    }

    @Override
    public void onPause() {
        super.onPause();
        y();
    }

    /** onPause. */
    public void y() {
    }

    @Override
    public void onStop() {
        super.onStop();
        g();
    }

    /** onStop. */
    public void g() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        z();
    }

    /** onDestroy. */
    public void z() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    /** onCreateOptionsMenu. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    /** getActivity. */
    public Activity n() {
        return getActivity();
    }

    /** getResources. */
    public Resources o() {
        return getResources();
    }

    /** getContext. */
    public Context l() {
        return getContext();
    }

    /** getArguments. */
    public Bundle j() {
        return getArguments();
    }

    /** setArguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getFragmentManager, as the support type. */
    public o p() {
        return new o(getFragmentManager());
    }

    /** getString. */
    public String a(int resId) {
        return getString(resId);
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** startActivity with options. */
    public void a(Intent intent, Bundle options) {
        startActivity(intent, options);
    }

    /** setRetainInstance. */
    public void e(boolean retain) {
        setRetainInstance(retain);
    }

    /** setHasOptionsMenu: DailySearchVideo calls only this one and adds its menu in a(Menu, MenuInflater). */
    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
