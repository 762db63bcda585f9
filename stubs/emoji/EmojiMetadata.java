// Stand-in: one emoji item: field 4 its id, field 16 its codepoints.
package emoji;

public final class EmojiMetadata {
    public final app.support.KeyTemplateBuilder repo;
    public final int index;

    public EmojiMetadata(app.support.KeyTemplateBuilder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public flatbuf.Table metadataItem() {
        flatbuf.MetadataList list = (flatbuf.MetadataList) repo.primary;
        int element = list.vector(list.fieldOffset(6)) + index * 4;
        return new flatbuf.Table(list.buffer, element + list.buffer.getInt(element));
    }

    public int codepointsLength() {
        flatbuf.Table item = metadataItem();
        int offset = item.fieldOffset(16);
        return offset == 0 ? 0 : item.buffer.getInt(item.vector(offset) - 4);
    }

    /**
     * No absent-field check; generated flatbuffer code returns 0 there.
     */
    public int getCodepointAt(int index) {
        flatbuf.Table item = metadataItem();
        return item.buffer.getInt(item.vector(item.fieldOffset(16)) + index * 4);
    }
}
