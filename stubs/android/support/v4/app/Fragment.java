// Stand-in for the support library's shrunk Fragment: hands the work on to android.app.Fragment.
// The framework lifecycle calls are handed on to the short-named methods the app overrides.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** A new fragment of the named class. */
    public static Fragment a(Context context, String className) {
        return (Fragment) android.app.Fragment.instantiate(context, className);
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle g() {
        return getArguments();
    }

    public Activity h() {
        return getActivity();
    }

    public LoaderManager n() {
        return new LoaderManager(getLoaderManager());
    }

    public View o() {
        return getView();
    }

    /** Starts an activity whose result goes to the host activity's onActivityResult. */
    public void a(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    public void a(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    public void e(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        b();
    }

    public void b() {
    }

    @Override
    public void onResume() {
        super.onResume();
        c();
    }

    public void c() {
    }

    @Override
    public void onPause() {
        super.onPause();
        p();
    }

    public void p() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        r();
    }

    public void r() {
    }
}
