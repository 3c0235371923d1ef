package unnamed;

import java.util.List;

/**
 * A piece of drawn content, told of the contents drawn before and after it.
 */
public interface ContentElement {

    void setContents(List endpoints, List newEndpoints);
}
