package app.contacts.list;

/**
 * The loader resolver that ContainerFactory hands the chat info's alert actions with their
 * dependencies; no code in the tree calls a member of it.
 */
public class LoaderResolver {
}
