/* Stand-in for ButterKnife's Unbinder: clears the bindings that bind made. */
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
