/*
 * Reads the source file named by the first argument, finds each import whose class name ends in
 * _Bean or holds a _ProducerMethod_ or _Observer_ part with a 40-hex-digit suffix, and writes one
 * Java class per match under the folder named by the second argument. Each written class extends
 * an io.quarkus.arc base and hands its varargs suppliers to that base's constructor. A bean's
 * identifier is the key of the beans.put call that stores the bean's variable in the same source.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Writes the bean and observer classes that Default_ComponentsProvider imports, over bases in io.quarkus.arc. */
public class GenerateGlue {

    public static void main(String[] args) throws Exception {
        String provider = Files.readString(Paths.get(args[0]));
        // Group 1 is the package, 2 the simple name, 3 the underlying class, 4 the optional method
        // part with 5 its kind and 6 the method name, and 7 the _Bean suffix. Group 3 is lazy, so
        // it stops just before the method part or _Bean: Foo_Bean gives underlying Foo.
        Matcher glue = Pattern.compile("import ([\\w.]+)\\.((\\w+?)(_(ProducerMethod|Observer)_(\\w+)_[0-9a-f]{40})?(_Bean)?);")
                .matcher(provider);
        while (glue.find()) {
            String name = glue.group(2), underlying = glue.group(3) + ".class, ", method = "\"" + glue.group(6) + "\", ";
            String base = "MethodObserver", arguments = underlying + method + "suppliers[0]";
            if (glue.group(7) != null) {
                Matcher variable = Pattern.compile(name + " (\\w+) = new ").matcher(provider);
                variable.find();
                Matcher key = Pattern.compile("beans\\.put\\((\"\\w+\"), " + variable.group(1) + "\\)").matcher(provider);
                key.find();
                base = name.endsWith("Interceptor_Bean") ? "InterceptorBean" : "ReflectiveBean";
                // For a producer-method bean the method name is inserted, which selects
                // ReflectiveBean's constructor taking a declaring class and method name.
                arguments = key.group(1) + ", " + underlying + (glue.group(4) == null ? "" : method) + "suppliers";
            } else if (glue.group(4) == null) {
                continue;
            }
            Path file = Paths.get(args[1], glue.group(1).split("\\.")).resolve(name + ".java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, "package " + glue.group(1) + ";\n\npublic class " + name
                    + " extends io.quarkus.arc." + base + " {\n    public " + name + "(java.util.function.Supplier... suppliers) {\n"
                    + "        super(" + arguments + ");\n    }\n}\n");
        }
    }
}
