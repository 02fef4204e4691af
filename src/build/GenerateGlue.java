import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the bean and observer classes that the container's build step would generate, one for
 * each that Default_ComponentsProvider imports: the package comes from the import, the identifier
 * from the beans.put of the constructed object, the underlying class and method from the class
 * name. Each is a thin class over a reflective base in io.quarkus.arc.
 */
public class GenerateGlue {

    public static void main(String[] args) throws Exception {
        String provider = Files.readString(Paths.get(args[0]));
        Matcher imports = Pattern.compile("import ([\\w.]+)\\.((\\w+?)(_(ProducerMethod|Observer)_(\\w+)_[0-9a-f]{40})?(_Bean)?);")
                .matcher(provider);
        while (imports.find()) {
            String name = imports.group(2), underlying = imports.group(3) + ".class, ";
            if (imports.group(7) == null && imports.group(4) == null) {
                continue;
            }
            String base = "ReflectiveBean", parameters = "Supplier... suppliers", arguments;
            if (imports.group(7) != null) {
                Matcher variable = Pattern.compile(name + " (\\w+) = new ").matcher(provider);
                variable.find();
                Matcher put = Pattern.compile("beans\\.put\\((\"\\w+\"), " + variable.group(1) + "\\)").matcher(provider);
                put.find();
                base = name.endsWith("Interceptor_Bean") ? "InterceptorBean" : base;
                arguments = put.group(1) + ", " + underlying + (imports.group(4) == null ? "" : "\"" + imports.group(6) + "\", ")
                        + "suppliers";
            } else {
                base = "MethodObserver";
                parameters = "Supplier declaring";
                arguments = underlying + "\"" + imports.group(6) + "\", declaring";
            }
            Path file = Paths.get(args[1], imports.group(1).split("\\.")).resolve(name + ".java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, "package " + imports.group(1) + ";\n\nimport java.util.function.Supplier;\n\n"
                    + "@SuppressWarnings(\"rawtypes\")\npublic class " + name + " extends io.quarkus.arc." + base + " {\n    public "
                    + name + "(" + parameters + ") {\n        super(" + arguments + ");\n    }\n}\n");
        }
    }
}
