package unnamed;

// Tag interface of AppUtils.
public interface Marker {
}
