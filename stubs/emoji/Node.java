// Stand-in: an emoji trie node.
package emoji;

import java.util.HashMap;

public final class Node {
    public final HashMap children;
    public EmojiMetadata data;

    public Node(int size) {
        children = new HashMap(size);
    }

    public void put(EmojiMetadata metadata, int start, int end) {
        Node child = (Node) children.get(metadata.getCodepointAt(start));
        if (child == null) {
            child = new Node(1);
            children.put(metadata.getCodepointAt(start), child);
        }
        if (end > start) {
            child.put(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }
}
