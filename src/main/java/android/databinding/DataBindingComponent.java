package android.databinding;

/**
 * What the data-binding compiler generates for the app: no binding adapter needs a component here.
 */
public interface DataBindingComponent {
}
