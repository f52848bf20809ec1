package d.b.a.b;

import java.util.Random;

/**
 * Stand-in for the TextDrawable library's colour generator: c is the generator the app uses, a()
 * gives a colour from its small fixed palette, dark enough for white text.
 */
public class a {
    public static final a c = new a(new int[]{0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF00897B, 0xFF6D4C41, 0xFF546E7A});

    private final int[] colors;
    private final Random random = new Random();

    public a(int[] colors) {
        this.colors = colors;
    }

    public int a() {
        return colors[random.nextInt(colors.length)];
    }
}
