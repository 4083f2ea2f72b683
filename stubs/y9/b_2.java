// Stand-in for the Douyin open SDK's share-to-contact request: c is the shared object.
package y9;

import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class b_2 {
    public ContactHtmlObject c;
}
