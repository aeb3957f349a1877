/*
 * Declares an abstract, memberless subtype of BaseViewModel for other classes to extend.
 */
package app.auth.login2;

import app.navigation.BaseViewModel;

public abstract class AbstractCloudRepository extends BaseViewModel {
}
