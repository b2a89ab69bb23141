package pro.melvilio.indoorssdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Ties a model class to its server endpoint; INObjectService reads url() at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface INObjectAnnotation {
    String slug();

    String url();
}
