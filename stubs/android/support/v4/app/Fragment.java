// Stands in for the support library's android.support.v4.app.Fragment, which no registry here
// serves: Glide 4.9's Glide.with overloads name it, so javac needs the class to pick
// Glide.with(Context). The app uses AndroidX fragments; nothing creates this one.
package android.support.v4.app;

public class Fragment {
}
