// Stand-in: an option handler marker.
package handlers;

public interface OptionHandler {
}
