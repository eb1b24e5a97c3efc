package base.app.data.model;

import app.core.data.model.CategoryItem;

/**
 * One cached dialogue. All its fields come from CategoryItem.
 */
public class Dialogue extends CategoryItem {
}
