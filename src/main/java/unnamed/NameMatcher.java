package unnamed;

import com.tornerix.android.tv.bean.Parse;

import java.util.function.Predicate;

/**
 * Kind 17, the only one the app makes: matches the parse with the given name.
 */
public final class NameMatcher implements Predicate<Parse> {

    public final String name;
    public final int kind;

    public NameMatcher(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public boolean test(Parse parse) {
        return name.equals(parse.getName());
    }
}
