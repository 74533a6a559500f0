// Stand-in: the type argument of the dead ActionTypeToken, a Kodein binding type that no file defines.
package actions;

public interface Action {
}
