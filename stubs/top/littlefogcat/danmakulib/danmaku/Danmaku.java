/* Stand-in for the danmaku library (not served by any registry): one line of scrolling text. */
package top.littlefogcat.danmakulib.danmaku;

public class Danmaku {
    public enum Mode {
        scroll
    }

    final String text;
    /** In pixels. */
    final int size;
    final String color;

    /**
     * The mode is ignored in this stub, so every danmaku scrolls; the library also places top and
     * bottom ones.
     */
    public Danmaku(String text, int size, Mode mode, String color) {
        this.text = text;
        this.size = size;
        this.color = color;
    }
}
