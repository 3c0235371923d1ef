package unnamed;

/**
 * A type of AppHelper's abstract transition methods.
 */
public interface ViewHolderState {
}
