// Stands in for the support library's android.support.v4.app.FragmentActivity, which no registry
// here serves: Glide 4.9's Glide.with overloads name it, so javac needs the class to pick
// Glide.with(Context). The app's activities are AndroidX ones; nothing creates this one.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
