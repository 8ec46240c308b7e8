package android.databinding;

// in place of the generated one: this app has no binding adapters
public interface DataBindingComponent {
}
