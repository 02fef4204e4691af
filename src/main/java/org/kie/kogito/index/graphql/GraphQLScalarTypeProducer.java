/*
 * Produces one singleton DateTime scalar for the schema wiring. Outgoing Dates become their UTC
 * instant text. Incoming variables and literals are parsed as zoned ISO-8601 date-times into
 * Dates. Text that does not parse raises the coercing exception that fits the phase.
 */
package org.kie.kogito.index.graphql;

import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.function.Function;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.GraphQLScalarType;

@ApplicationScoped
public class GraphQLScalarTypeProducer {

    /** DateTime: ISO-8601 text both ways. */
    @Produces
    @Singleton
    public GraphQLScalarType dateTimeScalar() {
        return GraphQLScalarType.newScalar().name("DateTime").coercing(new Coercing<Date, String>() {

            @Override
            public String serialize(Object value) {
                // A value that is not a Date is parsed first, so text is normalized:
                // "2020-01-01T10:00+02:00" serializes as "2020-01-01T08:00:00Z".
                return (value instanceof Date ? (Date) value : parse(value, CoercingSerializeException::new)).toInstant().toString();
            }

            @Override
            public Date parseValue(Object value) {
                return parse(value, CoercingParseValueException::new);
            }

            @Override
            public Date parseLiteral(Object value) {
                // A string literal gives its text; any other literal node goes through
                // String.valueOf and normally fails to parse.
                return parse(value instanceof StringValue ? ((StringValue) value).getValue() : value, CoercingParseLiteralException::new);
            }
        }).build();
    }

    private static Date parse(Object value, Function<String, RuntimeException> error) {
        try {
            // An offset or zone is required, so "2020-01-01T10:00" fails; a null value becomes the
            // text "null" and fails too.
            return Date.from(ZonedDateTime.parse(String.valueOf(value)).toInstant());
        } catch (DateTimeParseException e) {
            throw error.apply("Not an ISO-8601 date and time: " + value);
        }
    }
}
