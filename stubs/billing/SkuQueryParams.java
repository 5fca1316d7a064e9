package billing;

import java.util.List;

/**
 * Stand-in for the store billing library, which no registry here serves: what a SKU query asks for.
 */
public class SkuQueryParams {
    public String skuType;
    public List<String> skuList;
}
