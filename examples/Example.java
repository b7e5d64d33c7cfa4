import com.ralvivel.WriteABCcursive.R;

// A caller of the resource-id table: prints a few ids and one styleable lookup, in hex.
public class Example {
    public static void main(String[] args) {
        print("R.layout.main", R.layout.main);
        print("R.string.app_name", R.string.app_name);
        print("R.drawable.c1", R.drawable.c1);
        print("R.raw.a001", R.raw.a001);
        // The index picks an element of the array, so this prints an attribute id, not an index.
        print("R.styleable.AdsAttrs[R.styleable.AdsAttrs_adUnitId]", R.styleable.AdsAttrs[R.styleable.AdsAttrs_adUnitId]);
    }

    private static void print(String name, int id) {
        // %08x pads to eight hex digits, so the leading zero bits of an id still print.
        System.out.printf("%s = 0x%08x%n", name, id);
    }
}
