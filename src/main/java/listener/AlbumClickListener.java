package listener;

/** Hears a tap on the picture at the given index of an AlbumLayout. */
public interface AlbumClickListener {
    void onAlbumClick(int position);
}
