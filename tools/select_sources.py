#!/usr/bin/env python3
"""Developer script (not run by CI): finds the files of src/main/java that compile now.

Starts from all files, runs `mvn clean compile`, drops every file javac or kotlinc reports an error in,
repeats until the build is clean, then rewrites the exclude list between the out:begin/out:end
markers of pom.xml. Usage: python3 tools/select_sources.py [-o]   (-o: run Maven offline)
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, 'pom.xml')
SRC = 'src/main/java/'
SEL = 'target/selected/java/'
ERR = re.compile(r'(?:\[ERROR\]|e:) (?:file://)?(/\S+?\.(?:java|kt))[:\s]')


def files():
    out = []
    for d, _, fs in os.walk(os.path.join(ROOT, SRC)):
        out += [os.path.relpath(os.path.join(d, f), os.path.join(ROOT, SRC)) for f in fs
                if f.endswith(('.java', '.kt'))]
    return sorted(out)


def write(excluded):
    pom = open(POM).read()
    lines = ''.join('                <exclude name="%s"/>\n' % f for f in sorted(excluded))
    pom = re.sub(r'(<!-- out:begin -->\n).*?(\s*<!-- out:end -->)',
                 lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
    open(POM, 'w').write(pom)


def main():
    marked = re.search(r'out:begin(.*?)out:end', open(POM).read(), re.S).group(1)
    before = set(re.findall(r'<exclude name="([^"]+)"/>', marked))
    all_files = files()
    excluded = set()
    for n in range(1, 100):
        write(excluded)
        cmd = ['mvn', '-B', 'clean', 'compile', '-Dmaxerrs=100000'] + sys.argv[1:]
        r = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
        paths = {os.path.relpath(p, ROOT) for p in ERR.findall(r.stdout)}
        bad = {p[len(SEL):] for p in paths if p.startswith(SEL)}
        for p in sorted(paths - {SEL + b for b in bad}):
            print('error outside src/main/java:', p)
        print('round %d: %d in, %d failed' % (n, len(all_files) - len(excluded), len(bad)), flush=True)
        if r.returncode == 0:
            break
        if not bad:
            sys.stdout.write(r.stdout[-3000:])
            write(before)
            sys.exit('build failed with no file to drop')
        excluded |= bad
    write(excluded)
    came = len(before - excluded)
    left = sorted(excluded - before) if before else []
    print('compiles: %d of %d files; came in: %d' % (len(all_files) - len(excluded), len(all_files), came))
    for f in left:
        print('  left the build (check why):', f)


if __name__ == '__main__':
    main()
