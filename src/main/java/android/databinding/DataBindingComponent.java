package android.databinding;

/**
 * What the data binding compiler generates per app: the component handed to every binding. The
 * app declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
