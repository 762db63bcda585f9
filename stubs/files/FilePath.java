// Stand-in: a path.
package files;

public final class FilePath {
    public final String path;

    public FilePath(String path) {
        this.path = path;
    }

    public String toString() {
        return path;
    }
}
