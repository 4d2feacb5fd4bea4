// Stand-in for Flipboard bottomsheet com.flipboard.bottomsheet.ViewTransformer (content transform while the sheet moves).
package com.flipboard.bottomsheet;

/**
 * This has no methods here, unlike the library's.
 */
public interface ViewTransformer {
}
